package app.net.rabbit.url;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Installed by Rabbit.init; returns null for every protocol, so the JVM's own handlers serve URLs.
 */
public class RabbitUrlHandlerFactory implements URLStreamHandlerFactory {

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return null;
    }
}
