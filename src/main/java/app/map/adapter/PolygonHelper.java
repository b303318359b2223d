/*
 * Lets callers use the SDK's PolygonUtils for polygon clipping and circle-point generation with
 * the common LatLng type. Each method copies points into the SDK's LatLng, calls PolygonUtils
 * once, and copies the result back into new lists.
 */
package app.map.adapter;

import androidx.annotation.NonNull;

import com.didi.common.map.model.LatLng;
import com.didi.map.common.utils.PolygonUtils;

import java.util.ArrayList;
import java.util.List;

public class PolygonHelper {

    /**
     * Null subject or clip lists are passed to the clip as empty lists, and clipType is passed
     * through unchanged. Each returned polygon becomes one list in the result, and a null polygon
     * becomes an empty list so positions match the clip's output. A null overall result gives an
     * empty list.
     */
    public static List<List<LatLng>> clipPolygons(@NonNull List<LatLng> subjects, @NonNull List<LatLng> clips, int clipType){
        List<com.didi.map.outer.model.LatLng> s = new ArrayList<>();
        List<com.didi.map.outer.model.LatLng> c = new ArrayList<>();
        if(subjects != null){
            for(LatLng i: subjects){
                s.add(new com.didi.map.outer.model.LatLng(i.latitude,i.longitude));
            }
        }
        if(clips != null){
            for(LatLng i: clips){
                c.add(new com.didi.map.outer.model.LatLng(i.latitude,i.longitude));
            }
        }
        List<List<LatLng>> res = new ArrayList<>();
        List<List<com.didi.map.outer.model.LatLng>> l = PolygonUtils.clip(s,c,clipType);
        if(l != null){
            for(List<com.didi.map.outer.model.LatLng> ll: l){
                List<LatLng> list = new ArrayList<>();
                if(ll != null){
                    for(com.didi.map.outer.model.LatLng i: ll){
                        list.add(new LatLng(i.latitude,i.longitude));
                    }
                }
                res.add(list);
            }
        }
        return res;
    }

    /**
     * A null center returns an empty list without calling PolygonUtils. The radius is passed
     * through unchanged, and a null SDK result also gives an empty list.
     */
    public static List<LatLng> generateCirclePoints(LatLng center, float radius){
        if(center == null) return new ArrayList<>();
        List<com.didi.map.outer.model.LatLng> list = PolygonUtils.generateCirclePoints(new com.didi.map.outer.model.LatLng(center.latitude,center.longitude), radius);
        List<LatLng> res = new ArrayList<>();
        if(list != null){
            for(com.didi.map.outer.model.LatLng i: list){
                res.add(new LatLng(i.latitude,i.longitude));
            }
        }
        return res;
    }
}
