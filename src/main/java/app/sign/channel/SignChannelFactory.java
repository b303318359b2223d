/*
 * Maps an integer channel id to a SignChannel or SignQueryHandler implementation through static
 * switch statements. Ids with no case fall back to NoOpSignChannel in createChannel and to
 * PayPaySignChannel in createQueryHandler, so neither method returns null.
 */
package app.sign.channel;

import android.content.Context;

import com.didi.payment.paymethod.sign.channel.impl.JXCardImpl;

import paymethod.sign.impl.CreditCardSignChannel;
import paymethod.sign.impl.NoOpSignChannel;
import paymethod.sign.impl.PayPalSignChannel;
import paymethod.sign.impl.PayPaySignChannel;
import app.pay.payment.method.sign.channel.impl.SignChannel133;
import app.pay.payment.method.sign.channel.impl.SignChannel134;
import app.pay.payment.method.sign.channel.impl.SignChannel136;
import app.pay.payment.method.sign.channel.impl.SignChannel144;
import app.pay.payment.method.sign.channel.impl.SignChannel161;
import app.pay.payment.method.sign.channel.impl.SignChannel162;
import app.pay.payment.method.sign.channel.impl.SignChannel169;
import app.pay.payment.method.sign.channel.impl.SignChannel194;

public class SignChannelFactory {

    /**
     * Calling this constructor always throws, so the class is used only through its static
     * methods.
     */
    public SignChannelFactory() {
        throw new RuntimeException(SignChannelFactory.class.getSimpleName() + " should not be instantiated");
    }

    /**
     * Each call builds a new instance, and every channel except the NoOpSignChannel fallback is
     * given the Context.
     */
    public static SignChannel createChannel(Context context, int channelId) {
        switch (channelId) {
            case 133:
                return new SignChannel133(context);
            case 134:
                return new SignChannel134(context);
            case 136:
                return new SignChannel136(context);
            case 144:
                return new SignChannel144(context);
            case 161:
                return new SignChannel161(context);
            case 162:
                return new SignChannel162(context);
            case 169:
                return new SignChannel169(context);
            case 405:
                return new JXCardImpl(context);
            // Ids 192 and 150 both create CreditCardSignChannel: 192 passes its id to the
            // constructor, while 150 uses the Context-only constructor.
            case 192:
                return new CreditCardSignChannel(context, 192);
            case 150:
                return new CreditCardSignChannel(context);
            case 194:
                return new SignChannel194(context);
            default:
                return new NoOpSignChannel();
        }
    }

    /**
     * Id 182 and every unlisted id yield PayPaySignChannel, and only 183 yields PayPalSignChannel.
     */
    public static SignQueryHandler createQueryHandler(int channelId) {
        switch (channelId) {
            case 182:
                return new PayPaySignChannel();
            case 183:
                return new PayPalSignChannel();
            default:
                return new PayPaySignChannel();//默认为paypay
        }
    }
}
