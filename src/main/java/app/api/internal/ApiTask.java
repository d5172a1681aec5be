/*
 * Empty abstract base, typed by an API client type and a result type.
 */
package app.api.internal;

import com.google.android.gms.common.api.Api;

public abstract class ApiTask<A extends Api.AnyClient, ResultT> {
}
