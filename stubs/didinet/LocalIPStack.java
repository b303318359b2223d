package didinet;

/** Stand-in for the network library's local IP-stack kinds (the maker's network SDK, not served). */
public enum LocalIPStack {
    None,
    IPv4,
    IPv6,
    Dual
}
