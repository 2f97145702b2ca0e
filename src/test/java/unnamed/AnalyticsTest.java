/*
 * Robolectric tests for smaller helpers: grouping events into an EventQueue's buckets, writing and
 * reading ActivateMessage through TBinaryProtocol in standard and tuple modes, inflating
 * DeflateCompressor's output with java.util.zip, and JsonValuePair together with the notification
 * layout and view id lookups. Each test builds its own objects. The only shared helpers are write
 * and read, which pass a message through byte streams held in memory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.aldedor.aldedor_seller.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Inflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsOfOneNameShareABucket() {
        Map<String, Object> attributes = new HashMap<String, Object>();
        // Twelve attributes alternate in type: an even i gives a String such as "v4", and an odd i
        // gives a Double such as 3.0.
        for (int i = 0; i < 12; i++) {
            attributes.put("k" + i, i % 2 == 0 ? (Object) ("v" + i) : (Object) (double) i);
        }
        // This value is neither type, so the map holds 13 entries while the event below reports 10
        // parameters.
        attributes.put("skipped", new Object());
        EventQueue queue = new EventQueue();
        new SimpleEvent("order", attributes).addTo(queue, "order");
        ParameterizedEvent event = new ParameterizedEvent("order", attributes, 5, 0);
        event.addTo(queue, "order");
        // Two events with one name, added under one key, land in a single bucket.
        assertEquals(1, queue.getBucketCount());
        // A crash report added under another key opens a second bucket.
        new ErrorReport(new IllegalStateException("x")).setLegitimate(false).addTo(queue, "crash");
        assertEquals(2, queue.getBucketCount());
        new PassthroughEvent().addTo(queue, "order");
        assertEquals(1, queue.getRecords().size());
        assertEquals(10, event.getParams().size());
        assertEquals(1, event.getCount());
    }

    /**
     * Serializes into memory with no input stream, and the tuple flag goes straight to
     * TBinaryProtocol.
     */
    private static byte[] write(ActivateMessage message, boolean tuple) throws TBaseException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.write(new TBinaryProtocol(null, out, tuple));
        return out.toByteArray();
    }

    /**
     * Decodes into a fresh message from a byte array, with no output stream.
     */
    private static ActivateMessage read(byte[] data, boolean tuple) throws TBaseException {
        ActivateMessage message = new ActivateMessage();
        message.read(new TBinaryProtocol(new ByteArrayInputStream(data), null, tuple));
        return message;
    }

    @Test
    public void activateMessageKeepsItsTimestamp() throws Exception {
        // The standard bytes are pinned exactly and then decoded back, while tuple mode is only
        // round-tripped, so its bytes are not fixed here.
        byte[] standard = write(new ActivateMessage(0x0102030405L), false);
        assertArrayEquals(new byte[] {10, 0, 1, 0, 0, 0, 1, 2, 3, 4, 5, 0}, standard);
        assertEquals(0x0102030405L, read(standard, false).ts);
        assertEquals(42L, read(write(new ActivateMessage(42L), true), true).ts);

        // An unknown string field is skipped.
        byte[] extra = {11, 0, 2, 0, 0, 0, 2, 'h', 'i', 10, 0, 1, 0, 0, 0, 0, 0, 0, 0, 7, 0};
        assertEquals(7L, read(extra, false).ts);
        // A one-byte input that carries no timestamp must raise ProtocolException, and reaching
        // fail means it was accepted.
        try {
            read(new byte[] {0}, false);
            fail("ts is required");
        } catch (ProtocolException expected) {
        }
    }

    @Test
    public void compressedStringInflatesBack() throws Exception {
        // Repeating the text gives the compressor something to shrink, and the static
        // compressedSize must equal the returned length.
        String text = "新订单，请及时处理。".repeat(20);
        byte[] compressed = DeflateCompressor.compressString(text, "UTF-8");
        assertEquals(compressed.length, DeflateCompressor.compressedSize);
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        // 1000 bytes is room enough for the 200 characters, which are 600 bytes in UTF-8 (10
        // three-byte characters times 20), so they inflate in one call.
        byte[] out = new byte[1000];
        assertEquals(text, new String(out, 0, inflater.inflate(out), "UTF-8"));
        // Empty input yields null rather than an empty array.
        assertNull(DeflateCompressor.compressString("", "UTF-8"));
    }

    @Test
    public void valuePairAndNotificationIds() throws Exception {
        // A two-item JSON array splits into a key and a value.
        JsonValuePair pair = new JsonValuePair("[\"retry\", 3]");
        assertEquals("retry", pair.getKey());
        assertEquals(3, pair.getValue());

        // The id helpers are checked against the generated R constants, resolved through the
        // running application's context.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.layout.umeng_common_download_notification, DownloadNotificationIds.getDownloadNotificationId(context));
        assertEquals(R.id.umeng_common_progress_text, NotificationLayoutIds.getProgressTextId(context));
        assertEquals(R.id.umeng_common_rich_notification_cancel, NotificationLayoutIds.getCancelId(context));
    }
}
