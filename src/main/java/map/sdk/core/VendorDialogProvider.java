/*
 * Supplies the vendor-specific availability dialog helper. Only GOOGLE gets one: a named adapter
 * class is loaded by reflection and its static getInstance is called. The result is returned when
 * it implements VendorDialogHelper. Every other vendor, and any failure to load or invoke the
 * class, gives null. Switching on a null vendor throws NullPointerException.
 */
package map.sdk.core;

import com.didi.common.map.MapVendor;

import map.element.VendorDialogHelper;

import java.lang.reflect.Method;

public class VendorDialogProvider {
    public static VendorDialogHelper getDialogHelper(MapVendor vendor){
        switch (vendor){
            case GOOGLE:
                try {
                    Class aClass=Class.forName("com.didi.common.map.adapter.googlemapadapter.util.GoogleApiAvailability");
                    Method getInstanceMethod=aClass.getDeclaredMethod("getInstance", new Class[0]);
                    // A null receiver works because getInstance is invoked as a static method.
                    Object object=getInstanceMethod.invoke(null);
                    if(object instanceof VendorDialogHelper){
                        return (VendorDialogHelper)object;
                    }
                }catch (Exception e){
                    e.toString();
                    return null;
                }
            // A GOOGLE instance that is not a VendorDialogHelper falls through to here and also
            // returns null.
            default:
                return null;
        }
    }
}
