/*
 * Default values for OrderInfoProvider fields, each ignoring its argument: null for the text
 * fields, -1 for the city ID and 0 for latitude and longitude.
 */
package app.apollo;

public final class DefaultOrderInfo {

    public static String getUidDefault(OrderInfoProvider o){
        return null;
    }

    public static String getPhoneDefault(OrderInfoProvider o){
        return null;
    }

    public static String getTicketDefault(OrderInfoProvider o){
        return null;
    }

    public static int getCityIdDefault(OrderInfoProvider o){
        return -1;
    }

    public static double getLatitudeDefault(OrderInfoProvider o){
        return 0;
    }

    public static double getLongitudeDefault(OrderInfoProvider o){
        return 0;
    }


}
