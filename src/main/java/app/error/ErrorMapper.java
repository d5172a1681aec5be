package app.error;

import android.content.Context;

import com.rosenberger.telematics.service.android.R;

import java.io.IOException;

import app.util.StringUtils;
import errors.ErrorConditionException;
import exception.NoConnectionException;
import exceptions.ClientException;
import exceptions.ServerException;

/**
 * Turns the error of a task into the message shown to the user: the text of an error condition,
 * the backend's own message for a refused request, and a general text for every other kind.
 */
public class ErrorMapper {
    private final Context context;

    public ErrorMapper(Context context) {
        this.context = context;
    }

    public String toMessage(Throwable error) {
        if (error instanceof ErrorConditionException) {
            return context.getString(((ErrorConditionException) error).getCondition().getMessageRes());
        } else if (error instanceof ClientException) {
            ClientException clientError = (ClientException) error;
            return StringUtils.isNullOrEmpty(clientError.getMessage())
                    ? context.getString(R.string.msg_error_client, clientError.getCode())
                    : clientError.getMessage();
        } else if (error instanceof ServerException) {
            return context.getString(R.string.msg_error_server);
        } else if (error instanceof NoConnectionException) {
            return context.getString(R.string.msg_error_no_connection);
        } else if (error instanceof IOException) {
            return context.getString(R.string.msg_error_network);
        }
        return context.getString(R.string.msg_error_unknown);
    }

    public String map(Throwable error) {
        return toMessage(error);
    }
}
