/*
 * Subclasses supply encrypt and decrypt; encode is only an alias that delegates to encrypt.
 */
package veltefen.idocr.api.callback;

/** 定义加密解密接口 */
public abstract class CipherCodec {

  public abstract byte[] encrypt(byte[] content);

  public abstract byte[] decrypt(byte[] content);

  public byte[] encode(byte[] content) {
    return encrypt(content);
  }
}
