/*
 * Measures TCP round-trip latency to a configurable host and port. startLatencyTest checks the
 * probe count, then a worker thread opens one socket, sends a fixed probe up to count times and
 * averages the reply times. Every outcome, including negative error codes, is posted as a Message
 * to a main-looper Handler, which records it in ConfigStore and passes it to the stored
 * DelayCallback. The socket, streams, callback, latency and failure count are static fields shared
 * by all calls.
 */
package veltefen.idocr.api.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import veltefen.idocr.api.callback.DelayCallback;
import app.core2.AppLog;
import idcard.idocr.sdk.core.ConfigStore;
import idcard.idocr.sdk.core.HexCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TcpLatencyProbe {
    public static Handler handler;
    public static OutputStream outputStream;
    public static InputStream inputStream;
    public static Socket socket;
    public static String host;
    public static int port;
    public static long latency; // 时延
    /**
     * Counts probes whose reply was not the expected two bytes; it is reset to zero after each
     * successful connect and used to leave those probes out of the average.
     */
    public static int failureCount ;
    static{
        host="latency.example";
        port=9999;
        outputStream=null;
        inputStream=null;
        // Bound to the main looper, so DelayCallback methods run on the main thread even though
        // the measurement runs on a worker thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 is an average in ms when positive, zero when no probe succeeded, or a
                // negative error code such as -20003; only positive values are stored as the
                // config string, all others store "0", but the callback receives arg1 unchanged.
                if (getCallback() != null) {
                    if (msg.arg1 > 0)
                        ConfigStore.PARAM_VALUE_FIELD = msg.arg1 + "";
                    else
                        ConfigStore.PARAM_VALUE_FIELD = "0";
                    getCallback().onDelay(msg.arg1);
                }
            }
        };

    }

    public static DelayCallback callback;

    public  static DelayCallback getCallback() {
        return callback;
    }

    public  static long getLatency() {
        return latency;
    }


    public static long setLatency(long latencyPara) {
        latency = latencyPara;
        return latency;
    }

    public static String getHost() {
        return host;
    }

    public static int getPort() {
        return port;
    }

    public static int connect2( String host, int port) {
        return openSocket(host,port);
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getFailureCount() {
        return failureCount;
    }

    public static int setFailureCount(int failureCountPara) {
        failureCount = failureCountPara;
        return failureCountPara;
    }


    public static long measureLatency( byte[] sendByteHello) {
        return sendAndMeasure(sendByteHello);
    }



    public static void closeSocket() throws IOException {
        closeAllStreams();
    }

    /**
     * Closes input, then output, then socket, skipping null ones; an IOException from one close
     * propagates and the later ones are not closed.
     */
    public static void closeAllStreams() throws IOException {
        AppLog.log("closeTcpsocket", AppLog.TAG);
        if (null != inputStream) {
            inputStream.close();
        }
        if (null != outputStream) {
            outputStream.close();
        }

        if (null != socket) {
            socket.close();
        }
    }




    public static void startLatencyTest(final int count, DelayCallback delayCallback) {
        AppLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", AppLog.TAG);
        // A null callback returns at once, before any shared state changes, since no result could
        // be delivered.
        if (delayCallback == null) {
            return;
        }
        callback = delayCallback;
        // Only 1 to 5 probes are accepted; any other count is reported through onFailed instead of
        // onDelay.
        if (count <= 0 || count > 5) {
            callback.onFailed(-13011);
            return;
        }
        new Thread(new Runnable() {

            public void run() {

                long totalDelay = 0;
                TcpLatencyProbe.setLatency( 0);

                byte[] sendByteHello = HexCodec.hexToBytes("48454C4C574F5244");
                // Opens the shared socket and streams that measureLatency and closeSocket use
                // later; returns 0 on success or a negative code on failure.
                int tcpFlag = TcpLatencyProbe.connect2( TcpLatencyProbe.getHost(), TcpLatencyProbe.getPort());

                AppLog.log("tcpflag:" + tcpFlag, AppLog.TAG);
                if (tcpFlag < 0) {
                    Message message = new Message();
                    message.arg1 = tcpFlag;
                    TcpLatencyProbe.getHandler().sendMessage(message);
                    return;
                }

                TcpLatencyProbe.setFailureCount( 0);
                long time;
                for (int i = 0; i < count; i++) {
                    time = TcpLatencyProbe.measureLatency(sendByteHello);
                    // A negative time is an exception code from sendAndMeasure; it ends the run at
                    // once and is reported as the result.
                    if (time < 0) {
                        Message message = new Message();
                        message.arg1 = (int) (time);
                        TcpLatencyProbe.getHandler().sendMessage(message);
                        try {
                            TcpLatencyProbe.closeSocket();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        totalDelay += time;
                    }
                }
                // Reached when every reply was wrong, since those probes add 0 to the total.
                if (totalDelay <= 0) {
                    // 全部不成功
                    Message message = new Message();
                    message.arg1 = 0;
                    TcpLatencyProbe.getHandler().sendMessage(message);
                } else {
                    // Averages over successful probes only: count 4 with times 10, 0, 20, 30 gives
                    // failureCount 1 and 60 / 3 = 20 ms; with no failures, 12, 15, 18 gives 45 / 3
                    // = 15 ms.
                    if (TcpLatencyProbe.getFailureCount() != 0 && TcpLatencyProbe.getFailureCount() <= count) {
                        TcpLatencyProbe.setLatency(totalDelay / (count - TcpLatencyProbe.getFailureCount()));
                    } else {
                        TcpLatencyProbe.setLatency(totalDelay / count);
                    }

                    Message message = new Message();
                    // Narrowed to int to fit Message.arg1.
                    message.arg1 = (int) TcpLatencyProbe.getLatency();
                    TcpLatencyProbe.getHandler().sendMessage(message);
                    AppLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延结束~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + "总:" + totalDelay + "  -  平均:" + TcpLatencyProbe.getLatency(), AppLog.TAG);

                }
                try {
                    TcpLatencyProbe.closeSocket();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }



    public static void configureAndStart( String hostPara,
                                          int portPara,
                                          int count,
                                          DelayCallback delayCallback) {
        // Overwrites the shared host and port, so later startLatencyTest calls also use them.
        host = hostPara;
        port = portPara;
        startLatencyTest(count, delayCallback);
    }

    /**
     * Times one probe: writes the buffer, waits up to 5 s for a reply, and returns elapsed ms only
     * if exactly two bytes equal to the expected hex arrive; a wrong or short reply returns 0 and
     * increments failureCount, a read timeout returns -20003 and any other exception -20004.
     */
    public static long sendAndMeasure(byte[] sendBuffer) {
        byte[] receiveBuffer = new byte[2];
        int recbufSize = -1;
        long delay = 0;
        try {

            // Taken before the write, so the result covers sending, the network round trip and the
            // read.
            long t_in = System.currentTimeMillis();
            AppLog.log("  Delay sendTCP in  " + HexCodec.bytesToHex(sendBuffer), AppLog.TAG);
            writeBytes(outputStream, sendBuffer);
            socket.setSoTimeout(5000);
            recbufSize = inputStream.read(receiveBuffer);

            if ("4F4B".equals(HexCodec.bytesToHex(receiveBuffer)) && recbufSize == 2) {
                delay = System.currentTimeMillis() - t_in;
            } else {
                delay = 0;
                failureCount++;
            }
            AppLog.log("  Delay sendTCP out  " + HexCodec.bytesToHex(receiveBuffer) + "   length " + recbufSize + "  时间  " + delay, AppLog.TAG);
        } catch (SocketTimeoutException e) {
            AppLog.logException(e);
            return -20003L;
        } catch (Exception e) {
            AppLog.logException(e);
            return -20004L;
        }

        return delay;
    }

    /**
     * Does nothing for null data or a null stream; flush pushes the probe out at once.
     */
    public static void writeBytes(OutputStream output, byte[] sendData) throws IOException {
        if (sendData == null || output == null) {
            return;
        }
        output.write(sendData, 0, sendData.length);
        output.flush();
    }


    /**
     * Returns 0 after connecting with a 3 s timeout, -20003 if connecting times out, and -20004
     * for any other failure, such as a host that cannot be resolved.
     */
    public static int openSocket(String host, int port) {
        int result = 0;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), 3000);
            if (!socket.isConnected()) {
                socket.connect(new InetSocketAddress(host, port), 2000);
            }

            socket.setSoTimeout(5000); //timeout in milliseconds
            // Disables Nagle buffering so the small probe is sent without waiting, which would
            // otherwise inflate the measured time.
            socket.setTcpNoDelay(true);
            //打开传输流
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
        } catch (SocketTimeoutException e) {
            AppLog.logException(e);
            result = -20003;
        } catch (Exception e) {
            AppLog.logException(e);
            result = -20004;
        }
        return result;
    }

}
