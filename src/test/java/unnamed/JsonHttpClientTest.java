package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonHttpClientTest {

    @Rule
    public final Host host = new Host();

    private static Host.Answer get(String api, String key, Object value) {
        ApiUrlBuilder url = new ApiUrlBuilder(api);
        url.addParam(key, value);
        Host.Answer answer = new Host.Answer();
        new JsonHttpClient(RuntimeEnvironment.getApplication()).getFastJsonRequest(Request.Method.GET, url.getUrl(), null, answer);
        assertTrue(answer.queued);
        return answer;
    }

    @Test
    public void successGivesTheData() throws Exception {
        Host.Answer answer = get("api/supplier/order!list.action?orderStatus=2&pageNum=1&pageSize=10", "supplierId", 1).await();
        assertEquals(4, ((JSONObject) answer.data).getJSONArray("orderList").size());
        assertNull(answer.message);
    }

    @Test
    public void refusalGivesTheMessage() throws Exception {
        Host.Answer answer = get("api/supplier/supplier!serviceStatus.action", "supplierId", 99).await();
        assertEquals("商家不存在", answer.message);
        assertNull(answer.data);
    }

    @Test
    public void serverDownGivesTheError() throws Exception {
        Host.backend.stop();
        Host.Answer answer = get("api/supplier/supplier!serviceStatus.action", "supplierId", 1).await();
        assertNotNull(answer.error);
    }
}
