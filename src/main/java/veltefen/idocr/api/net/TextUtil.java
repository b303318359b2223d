/*
 * Byte-level helpers: toByteArray cuts a char array at its first zero char, keeping only the low
 * byte of each char, and isAlphanumeric accepts only ASCII digits and letters.
 */
package veltefen.idocr.api.net;

public class TextUtil {

    /**
     * 读取字节数组直到碰到字节0
     * @param tChars
     * @return
     */
    public static byte[] toByteArray(char[] tChars){
        byte[] temp=new byte[tChars.length];
        int found = 0;
        // For {'a','b',0,'c'} found stops at 2, giving two bytes; with no zero the whole array is
        // copied.
        for(;found<tChars.length && tChars[found]!=0; found++)
            temp[found]=(byte)tChars[found];
        byte[] tBytes=new byte[found];
        System.arraycopy(temp, 0, tBytes, 0, found);
        return  tBytes;
    }
    public static  String getEmptyString(){
        return "";
    }
    public static  void prepareToken(){

    }
    public static  void finishToken(){

    }
    public static String buildToken(){
        prepareToken();
        finishToken();
        return getEmptyString();
    }
    public static boolean isAlphanumeric(byte[] data){
        boolean result = true;
        // An empty array returns true.
        for(int i=0;i<data.length; i++){
            if(data[i]>='0' && data[i]<='9')
                continue; //number
            if(data[i] >= 'A' && data[i] <= 'Z')
                continue; //uppercase
            if(data[i] >= 'a' && data[i] <= 'z')
                continue; //lowercase
            result = false;
            break;
        }
        return result;
    }
}
