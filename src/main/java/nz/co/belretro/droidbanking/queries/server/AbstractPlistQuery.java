/*
 * Plist layer for server queries. Received text is parsed into a PlistNode, and requests list
 * plist and XML in their Accept header. Parsed responses are scanned for a top-level GeneralError,
 * which marks the result fatal, and for errors and messages arrays inside each query's own
 * container node. ErrorResult collects the code, text, fatal flag and messages found, and the
 * instance methods copy it into the inherited error fields and message list. The static variants
 * run the same parsing on a node without a query instance, and only a 401 status counts as fatal.
 */
package nz.co.belretro.droidbanking.queries.server;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

import plist.PlistNode;
import plist.PlistParseException;
import plist.PlistParser;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.QueryMessage;

import okhttp3.Request;

public abstract class AbstractPlistQuery extends AbstractBNZQuery<PlistNode>
{
    private static final String LOG_TAG = "AbstractPlistQuery";

    // ----------------------------------------------------------------------------
    public static final class ErrorResult
    // ----------------------------------------------------------------------------
    {
        /**
         * Set only by the GeneralError path. The errors-array path leaves it false.
         */
        public boolean fatal;
        public int errorCode;
        public String errorString;
        /**
         * Raw list that holds the QueryMessage objects added by parseMessagesForResponse.
         */
        public final ArrayList messages = new ArrayList<>();

        @Override
        public final boolean equals(final Object o)
        {
            if (this == o) return true;
            // Uses an exact class match. Equality and the hash cover all four fields, and message
            // lists must match in order.
            if (o == null || ErrorResult.class != o.getClass()) return false;

            final ErrorResult that = (ErrorResult) o;
            return this.errorCode == that.errorCode &&
                    this.fatal == that.fatal &&
                    Objects.equals(this.errorString, that.errorString) &&
                    Objects.equals(this.messages, that.messages);
        }

        @Override
        public final int hashCode()
        {
            return Objects.hash(errorString, errorCode, messages, fatal);
        }
    }

    // ----------------------------------------------------------------------------
    private static void parseErrorStringFromErrorDict(final PlistNode errorDict,
                                                      final ErrorResult recievedData)
    // ----------------------------------------------------------------------------
    {
        final Context appContext = DroidBankingApp.instance;
        // Text is chosen in this order: local text for the code, then the server's message, then
        // the generic unknown-error string formatted with the code. For example, id 123 with no
        // local text and an empty message gives Errors_Unknown formatted with 123.
        recievedData.errorCode = errorDict.getInt("id");
        recievedData.errorString = AbstractBNZQuery.getErrorForCode("" + recievedData.errorCode);
        if (recievedData.errorString == null || recievedData.errorString.length() == 0)
        {
            recievedData.errorString = errorDict.getString("message");
            if (recievedData.errorString == null || recievedData.errorString.length() == 0)
            {
                // missing message value for known ID, missing both, unknown id stored w/message
                recievedData.errorString = appContext.getString(R.string.Errors_Unknown, recievedData.errorCode);
            }
        }
    }

    // ----------------------------------------------------------------------------
    private static void parseErrorsForResponse(final PlistNode response,final ErrorResult recievedData)
    // ----------------------------------------------------------------------------
    {
        final Vector<Object> errorsArray = response.getArray("errors");
        // Only the first entry of errors is read and later entries are ignored. A missing or empty
        // array leaves recievedData unchanged.
        if (errorsArray != null && errorsArray.size() >= 1)
        {
            parseErrorStringFromErrorDict((PlistNode)errorsArray.get(0), recievedData);
        }
    }

    @NonNull
    public static ErrorResult parseForErrorsAndMessagesForResponse(
            @NonNull final PlistNode response,
            @NonNull final ErrorResult recievedData
    )
    {
        // Errors are read before messages, and the same object is returned. Unlike
        // parseResponse(PlistNode, ErrorResult), this does not look for GeneralError or set fatal.
        parseErrorsForResponse(response, recievedData);
        parseMessagesForResponse(response, recievedData);
        return recievedData;
    }

    // ----------------------------------------------------------------------------
    private static void parseMessagesForResponse(final PlistNode response, ErrorResult recievedData)
    // ----------------------------------------------------------------------------
    {
        final Context context = DroidBankingApp.instance;

        final Vector<Object> messagesArray = response.getArray("messages");
        // A missing array adds nothing. Each entry is cast to PlistNode, so every entry must be a
        // dictionary.
        if (messagesArray == null) return;

        for (int i=0; i<messagesArray.size(); i++)
        {
            final PlistNode mDict = (PlistNode) messagesArray.get(i);

            final String type = mDict.getString("type");
            final int mid = mDict.getInt("id");
            String message = mDict.getString("message");

            // check for a message resource, use if it exists
            final int resId = context.getResources()
                    .getIdentifier(String.format("message_%d", mid), "string", context.getPackageName());
            // getIdentifier looks for a string resource named message_ plus the id, so id 42 looks
            // for message_42. It returns 0 when none exists, and the server's text is then kept.
            if (resId > 0) {
                try {
                    message = context.getString(resId);
                } catch (Resources.NotFoundException ex) {
                    // NOP - message has already been got from the query
                }
            }

            final QueryMessage qmessage = new QueryMessage(type, mid, message);
            // Messages are appended in array order, after any that are already present.
            recievedData.messages.add(qmessage);
        }
    }

    // ----------------------------------------------------------------------------
    // This method is used for Unit testing purposes only
    @VisibleForTesting
    public void parseTestData(PlistNode test)
    // ----------------------------------------------------------------------------
    {
        // Skips the network and text parsing and runs the normal parse chain on the given node.
        mResponse = test;
        parseResponse();
    }

    // ----------------------------------------------------------------------------
    @Override
    public void setHeaders(final Request.Builder builder)
    // ----------------------------------------------------------------------------
    {
        super.setHeaders(builder);
        // addHeader appends, so an Accept header added by the superclass is sent alongside this
        // one rather than replaced.
        builder.addHeader("Accept", "application/plist,text/html,application/xml");
    }

    // ----------------------------------------------------------------------------
    @Override
    public PlistNode getResponseFromReceivedData(final String receivedData)
            throws WrappedQueryException
    // ----------------------------------------------------------------------------
    {
        try
        {
            return PlistParser.parse(receivedData);
        }
        catch (final PlistParseException ex)
        {
            // Parse failures reach the caller as a WrappedQueryException that holds the parser's
            // exception.
            throw new WrappedQueryException(ex);
        }
    }

    // ----------------------------------------------------------------------------
    @Override
    public void parseErrorsAndMessagesForResponse(final PlistNode response)
    // ----------------------------------------------------------------------------
    {
        final ErrorResult temp = new ErrorResult();
        parseErrorsForResponse(response, temp);
        parseMessagesForResponse(response, temp);
        // Overwrites the error fields and the message list on every call, so a node without errors
        // resets the code to 0 and the string to null.
        mErrorCode = temp.errorCode;
        mErrorString = temp.errorString;
        mMessages.clear();
        mMessages.addAll(temp.messages);
    }

    // ----------------------------------------------------------------------------
    public static void parseResponse(
            @Nullable final PlistNode response,
            @NonNull final ErrorResult recievedData)
    // ----------------------------------------------------------------------------
    {
        if (response != null) {
            // Only a GeneralError child of the node passed in is checked. A null response leaves
            // recievedData untouched.
            final PlistNode errorDict = response.getChild("GeneralError");
            if (errorDict != null) {
                recievedData.fatal = true;
                parseErrorStringFromErrorDict(errorDict, recievedData);
            }
        }
    }

    // ----------------------------------------------------------------------------
    @Override
    public void parseResponse()
    // ----------------------------------------------------------------------------
    {
        super.parseResponse();
        final ErrorResult temp = new ErrorResult();
        parseResponse(mResponse, temp);
        // Fields change only when GeneralError was found; otherwise the error state from earlier
        // steps is kept. temp.messages is always empty here, so a fatal result clears the message
        // list.
        if (temp.fatal) {
            mErrorFatal = true;
            mErrorString = temp.errorString;
            mErrorCode = temp.errorCode;
            mMessages.clear();
            mMessages.addAll(temp.messages);
        }
    }

    // ----------------------------------------------------------------------------
    @Override
    public QueryType getQueryType()
    // ----------------------------------------------------------------------------
    {
        return QueryType.Plist;
    }

    @Override
    public boolean isFatalStatusCode()
    {
        // Only 401 counts. The RequestIOException path in sendViaOKHttpClient sets this status, so
        // those failures are fatal here.
        return (HttpURLConnection.HTTP_UNAUTHORIZED == mStatusCode);
    }
}
