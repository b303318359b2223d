package configcenter;

/** The user and place facts sent with each toggle request. */
public interface CommonParamsProvider {
    String getUid();

    String getPhone();

    String getToken();

    String getLang();

    String getLocationCityId();

    String getOrderCityId();

    String getLatString();

    String getLngString();
}
