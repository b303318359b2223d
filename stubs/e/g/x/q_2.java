package e.g.x;

/** Stand-in for the Hummer engine's namespace configuration under its shrunk name (an engine, not in this app). */
public class q_2 {
}
