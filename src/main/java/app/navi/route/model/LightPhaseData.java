package app.navi.route.model;

/** The traffic lights' phases along a route, as the route service sends them for the map's countdown. */
public class LightPhaseData {
}
