package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.analytics.containertag.common.Key;
import com.google.analytics.containertag.proto.Debug.EventInfo;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;
import com.google.android.gms.internal.zzbz;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.tagmanager.DataLayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnnamedLibraryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Map<String, Value> params(Object... keysAndValues) {
        Map<String, Value> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i].toString(), ValueConverter.fromObject(keysAndValues[i + 1]));
        }
        return params;
    }

    private static String eval(TagFunction function, Object... keysAndValues) {
        return ValueConverter.asString(function.evaluate(params(keysAndValues)));
    }

    @Test
    public void macrosEvaluateToTheirValues() {
        assertEquals("com.brabelor.musiclib", eval(new AppIdMacro(context)));
        assertEquals("Music", eval(new AppNameMacro(context)));
        assertEquals("1", eval(new AppVersionMacro(context)));
        assertEquals("on", eval(new ConstantMacro(), Key.VALUE, "on"));

        DataLayer dataLayer = new DataLayer();
        dataLayer.push("screen", "home");
        CustomVarMacro customVar = new CustomVarMacro(dataLayer);
        assertEquals("home", eval(customVar, Key.NAME, "screen", Key.DEFAULT_VALUE, "none"));
        assertEquals("none", eval(customVar, Key.NAME, "user", Key.DEFAULT_VALUE, "none"));
        assertSame(ValueConverter.getUndefinedValue(), customVar.evaluate(params(Key.NAME, "user")));

        assertEquals("7", eval(new ContainerVersionMacro(() -> () -> "7")));
        assertSame(ValueConverter.getUndefinedValue(),
                new ContainerVersionMacro(() -> () -> null).evaluate(params()));

        assertEquals("true", eval(new ContainsMacro(), Key.ARG0, "hello world", Key.ARG1, "o w"));
        assertEquals("false", eval(new ContainsMacro(), Key.ARG0, "hello world", Key.ARG1, "O W"));
    }

    @Test
    public void listenerSavesPushedReferrerForTheClickReferrerMacro() {
        ReferrerDataLayerListener listener = new ReferrerDataLayerListener(context);
        Map<Object, Object> flat = new HashMap<>();
        flat.put("gtm.url", "http://example.com/?referrer=conv%3D111%26gclid%3Dabc");
        listener.a(flat);
        Map<Object, Object> nested = new HashMap<>();
        nested.put("gtm", Collections.singletonMap("url",
                "http://example.com/?referrer=conv%3D222%26gclid%3Dxyz"));
        listener.a(nested);

        AdWordsClickReferrerMacro macro = new AdWordsClickReferrerMacro(context);
        assertEquals("abc", eval(macro, Key.CONVERSION_ID, "111", Key.COMPONENT, "gclid"));
        assertEquals("conv=222&gclid=xyz", eval(macro, Key.CONVERSION_ID, "222"));
        assertSame(ValueConverter.getUndefinedValue(),
                macro.evaluate(params(Key.CONVERSION_ID, "333")));
        assertSame(ValueConverter.getUndefinedValue(), macro.evaluate(params()));
    }

    @Test
    public void uploaderPostsNumberedEventsAndKeepsThemAfterAFailedSend() throws Exception {
        List<String> queries = new ArrayList<>();
        List<Integer> bodySizes = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/d", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            queries.add(exchange.getRequestURI().getRawQuery());
            bodySizes.add(body.size());
            // The first send fails.
            exchange.sendResponseHeaders(queries.size() == 1 ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        try {
            CtfeEndpoint endpoint = new CtfeEndpoint();
            endpoint.setEndpoint("http://localhost:" + server.getAddress().getPort());
            CtfeDebugInformationHandler handler = new CtfeDebugInformationHandler(endpoint);
            handler.onEvent(new EventInfo());
            handler.onEvent(new EventInfo());
            handler.onEvent(new EventInfo());
        } finally {
            server.stop(0);
        }
        assertEquals(3, queries.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("&event_number=" + i, queries.get(i));
        }
        // Each event is two bytes; the failed one is sent again with the next.
        assertEquals(List.of(2, 4, 2), bodySizes);
    }

    @Test
    public void codecsRoundTripAndRejectBadInput() {
        byte[] bytes = {0, 10, 127, -5, -1};
        assertEquals("000A7FFBFF", Base16.toHexString(bytes));
        assertArrayEquals(bytes, Base16.fromHexString("000a7fFbfF"));
        for (String bad : new String[] {"ABC", "0G"}) {
            try {
                Base16.fromHexString(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }

        int urlSafe = Base64Utils.URL_SAFE | Base64Utils.NO_PADDING;
        assertEquals("AAp_-_8", Base64Utils.encode(bytes, urlSafe));
        assertEquals("AAp/+/8=", Base64Utils.encode(bytes, Base64Utils.DEFAULT));
        assertArrayEquals(bytes, Base64Utils.decode("AAp_-_8", urlSafe));
        assertArrayEquals(bytes, Base64Utils.decode("AAp/+/8=", Base64Utils.DEFAULT));
        try {
            Base64Utils.decode("A", Base64Utils.DEFAULT);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void runtimeTypeWrapperWritesThroughRuntimeTypeAdapter() throws Exception {
        TypeAdapter<Number> declared = new TypeAdapter<Number>() {
            @Override
            public void write(JsonWriter out, Number value) throws java.io.IOException {
                out.value("declared");
            }

            @Override
            public Number read(JsonReader in) {
                return null;
            }
        };
        TypeAdapterRuntimeTypeWrapper<Number> wrapper =
                new TypeAdapterRuntimeTypeWrapper<>(new Gson(), declared, Number.class);
        StringWriter json = new StringWriter();
        wrapper.write(new JsonWriter(json), 42);
        assertEquals("42", json.toString());
    }

    static class Node {
        Node next;
    }

    static class Extra extends Node {
        int extra = 7;
    }

    @Test
    public void runtimeTypeWrapperTakesAPlaceholderForTheReflectiveAdapterAsReflective() throws Exception {
        Gson gson = new Gson();
        // As Gson hands a self-referential class's field while the class is still being resolved.
        TypeAdapter<Node> placeholder = new TypeAdapter<Node>() {
            @Override
            public void write(JsonWriter out, Node value) throws java.io.IOException {
                gson.getAdapter(Node.class).write(out, value);
            }

            @Override
            public Node read(JsonReader in) throws java.io.IOException {
                return gson.getAdapter(Node.class).read(in);
            }
        };
        StringWriter json = new StringWriter();
        new TypeAdapterRuntimeTypeWrapper<>(gson, placeholder, Node.class).write(new JsonWriter(json), new Extra());
        assertEquals("{\"extra\":7,\"next\":null}", json.toString());
    }

    @Test
    public void mixingPassesChangeStateDeterministicallyAndLeaveArraysAlone() throws Exception {
        CipherOptions options = new CipherOptions();
        for (int pass = 0; pass < 2; pass++) {
            zzbz first = seededState();
            zzbz second = seededState();
            byte[] plain = {1, 2, 3};
            byte[] cipher = {4, 5, 6};
            BlockCipher a = pass == 0 ? new StateMixer(first, options) : new BitslicePermutation(first, options);
            BlockCipher b = pass == 0 ? new StateMixer(second, options) : new BitslicePermutation(second, options);
            a.processBlock(plain, cipher);
            b.processBlock(new byte[0], null);
            assertEquals(fields(first), fields(second));
            assertNotEquals(fields(seededState()), fields(first));
            assertArrayEquals(new byte[] {1, 2, 3}, plain);
            assertArrayEquals(new byte[] {4, 5, 6}, cipher);
        }
    }

    private static zzbz seededState() throws IllegalAccessException {
        zzbz state = new zzbz();
        long seed = 0x9E3779B97F4A7C15L;
        for (Field field : zzbz.class.getFields()) {
            seed = seed * 6364136223846793005L + 1442695040888963407L;
            field.setLong(state, seed);
        }
        return state;
    }

    private static List<Long> fields(zzbz state) throws IllegalAccessException {
        List<Long> values = new ArrayList<>();
        for (Field field : zzbz.class.getFields()) {
            values.add(field.getLong(state));
        }
        return values;
    }
}
