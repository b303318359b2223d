package navigation.view;

/** The navigation view's display state: whether it follows the car, shows the overview, is in 3D. */
public class ViewState {
    public boolean followCar = true;
    public boolean overview;
    public boolean is3D = true;
}
