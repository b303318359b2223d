package map.navigation.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The routes of one answer of the route service, with its status (2: parsed), answer type and mandatory flag.
 */
public class RouteResult extends ResponseBase {
    public List<map.navigation.route.RouteResult> routes = new ArrayList<>();
    public int status;
    public int type;
    public int mandatory;
}
