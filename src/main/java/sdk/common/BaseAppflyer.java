package sdk.common;

/** The base of the attribution SDK's interfaces (IAppflyer). */
public interface BaseAppflyer {
}
