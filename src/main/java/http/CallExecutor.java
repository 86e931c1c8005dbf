package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs the app's OkHttp calls and is told when an asynchronous call ends. The hooks are where
 * network performance monitoring sits; this build has none, so they only keep the last state.
 */
public final class CallExecutor {
    /** 1 after a response, 2 after a failure, 0 before either. */
    public static int exitState;

    private CallExecutor() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enterResponse(Call call, Response response) {
        exitState = 1;
    }

    public static void enterFailure(Call call, IOException e) {
        exitState = 2;
    }
}
