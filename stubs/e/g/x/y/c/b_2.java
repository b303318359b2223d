package e.g.x.y.c;

/** Stand-in for the Hummer engine's JS context under its shrunk name (an engine, not in this app). */
public class b_2 {
}
