/*
 * Empty, package-private supertype for the response bodies in this package.
 */
package com.synotia.service.data.api.response;

abstract class BaseResponse {
}
