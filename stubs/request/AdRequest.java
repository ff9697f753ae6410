// Stands in for the ads SDK's ad request.
package request;

import builder.AdRequestBuilder;

public final class AdRequest {

    public AdRequest(AdRequestBuilder builder) {
    }
}
