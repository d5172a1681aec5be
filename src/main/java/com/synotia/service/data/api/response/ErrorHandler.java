/*
 * Turns an unsuccessful Retrofit response into an exception chosen by status code. It takes the
 * message from the JSON error body when there is one.
 */
package com.synotia.service.data.api.response;

import java.io.IOException;

import exceptions.ClientException;
import exceptions.ServerException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

import net.synovel.gson.GsonConverterFactory;

public class ErrorHandler {
    private Converter<ResponseBody, ?> errorConverter =
            GsonConverterFactory.create().responseBodyConverter(ErrorResponse.class, null, null);

    ErrorHandler() {
    }

    public void handleError(Response<?> response) throws IOException {
        // A successful response returns without any effect.
        if (response.isSuccessful()) return;

        String errorMsg;

        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            // Reads the body as an ErrorResponse and keeps only its message, which is null when
            // that field is absent.
            errorMsg = ((ErrorResponse) errorConverter.convert(errorBody)).message;
        } else {
            errorMsg = response.message();
        }

        // For example, 503 gives a ServerException and 404 gives a ClientException carrying 404.
        // Any other failing code gives an IOException with the HTTP reason phrase instead of the
        // parsed message.
        if (response.code() >= 500) {
            throw new ServerException(errorMsg);
        } else if (response.code() >= 400) {
            throw new ClientException(errorMsg, response.code());
        } else {
            throw new IOException(response.message());
        }
    }
}
