package app.map.model;

/**
 * The map's locator and camera follower during navigation: where the car icon stands, whether the camera follows it,
 * and how it is drawn. The map facade hands it out ({@code DidiMapExt.getCameraController()}).
 */
public class CameraController {
}
