package e.g.x.x;

/** Stand-in for the Hummer engine's page-level context under its shrunk name (an engine, not in this app). */
public class c_2 {
}
