/*
 * Mutable message handed to MessageCallback, holding an event name and a raw byte payload; the
 * array reference is stored and returned as given.
 */
package pay.base.bus;

public class Message2 {

    public String name;
    public byte[] data;

    public Message2(){

    }

    public Message2(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
