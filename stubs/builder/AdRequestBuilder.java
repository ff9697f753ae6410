// Stands in for the ads SDK's ad request builder.
package builder;

public final class AdRequestBuilder {
}
