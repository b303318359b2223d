package e.g.x.b0;

/** Stand-in for the Hummer engine's page navigator under its shrunk name (an engine, not in this app). */
public class d_2 {
}
