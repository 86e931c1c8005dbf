/*
 * Serializable card token with a Gson adapter that maps it to and from a flat JSON object. The two
 * reference ids travel as separate JSON fields but are held together in one KeyValuePair. The
 * requestor travels as its name string. Write and read use the same eight field names.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import app.serialization.Identifier;
import app.serialization.KeyValuePair;

public final class Token implements Serializable {
    private static final long serialVersionUID = 1;
    public String hardwareIdentifier;
    public String panLastFour;
    public KeyValuePair references;
    public Identifier requestor;
    public String tokenDeviceId;
    public TokenStatus tokenStatus;
    public String walletAccountId;

    public static class TokenTypeAdapter extends TypeAdapter<Token> {
        @Override
        public final void write(JsonWriter out, Token value) throws IOException {
            out.beginObject();
            // requestor, references and tokenStatus are dereferenced without checks, so each must
            // be non-null before writing.
            out.name("tokenRequestor").value(value.requestor.name);
            out.name("hardwareIdentifier").value(value.hardwareIdentifier);
            out.name("panLastFour").value(value.panLastFour);
            out.name("tokenDeviceId").value(value.tokenDeviceId);
            // The pair's value is written as the token reference id and its key as the pan
            // reference id; read rebuilds the pair from these two names.
            out.name("tokenReferenceId").value(value.references.value);
            out.name("panReferenceId").value(value.references.key);
            out.name("walletAccountId").value(value.walletAccountId);
            // Status is written with toString and read back with TokenStatus.valueOf, so toString
            // must produce text that valueOf accepts.
            out.name("tokenStatus").value(value.tokenStatus.toString());
            out.endObject();
        }

        @Override
        public final Token read(JsonReader in) throws IOException {
            // The reference ids go into locals because they arrive as two separate fields in any
            // order and only form the pair once the whole object is read; a missing id keeps this
            // starting value.
            String tokenReferenceId = "";
            String panReferenceId = tokenReferenceId;
            Token token = new Token();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "tokenReferenceId":
                        tokenReferenceId = in.nextString();
                        continue;
                    case "panReferenceId":
                        panReferenceId = in.nextString();
                        continue;
                    case "walletAccountId":
                        token.walletAccountId = in.nextString();
                        continue;
                    case "tokenDeviceId":
                        token.tokenDeviceId = in.nextString();
                        continue;
                    case "tokenStatus":
                        token.tokenStatus = TokenStatus.valueOf(in.nextString());
                        continue;
                    case "hardwareIdentifier":
                        token.hardwareIdentifier = in.nextString();
                        continue;
                    case "panLastFour":
                        token.panLastFour = in.nextString();
                        continue;
                    case "tokenRequestor":
                        token.requestor = new Identifier(in.nextString());
                        continue;
                    default:
                        // Values under unknown names are skipped whole, including nested objects
                        // or arrays, so the reader stays positioned on the next name.
                        in.skipValue();
                        continue;
                }
            }
            token.references = new KeyValuePair(panReferenceId, tokenReferenceId);
            in.endObject();
            return token;
        }
    }
}
