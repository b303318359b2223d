/*
 * Holder for a place's city code, address, name and id.
 */
package navi.map;

public class PlaceInfo {
    public String cityCode;
    public String address;
    public String name;
    public long id;
}
