package com.didiglobal.lolly

/** The addresses an HTTP DNS answer gave; its text starts with the class name, so a trace tells them from the system's. */
class HttpDnsArrayList<E> : ArrayList<E>() {
    override fun toString(): String = "HttpDnsArrayList" + super.toString()
}
