/*
 * Tests MediationInitializer.applyFunction and AdapterFactory.createRequest. Under id 8100 the
 * initializer looks up the adapter class named under key 8010 and hands it a map built from the
 * init values. The test adapter records that map in a static field, so the test can check its
 * contents. Later puts to init change the outcome, so the value set reads the same live array.
 */
package mediation.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.util.SparseArray;

import adapter.request.AdapterFactory;
import mediation.sdk.AdapterConfig;
import mediation.sdk.AdapterHandler;
import mediation.sdk.AdapterVersion;
import mediation.sdk.CustomConfig;
import mediation.sdk.SparseValueSet;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediationInitializerTest {
    /**
     * Static because the initializer, not the test, creates the adapter instance.
     */
    static SparseArray<Object> received;

    /** An ADN adapter as the SDK names it under 8010: it receives the init values. */
    public static class NamedAdapter implements Function<SparseArray<Object>, Object> {
        @Override
        public Object apply(SparseArray<Object> values) {
            // Keeps the last map the adapter was given.
            received = values;
            return null;
        }
    }

    @Test
    public void initHandsValuesToNamedAdapterOtherIdsReturnNull() {
        SparseArray<Object> init = new SparseArray<>();
        // The initializer finds the adapter by this class name alone.
        init.put(8010, NamedAdapter.class.getName());
        init.put(3, "5001121");
        init.put(8003, "csj");
        SparseArray<Object> privacy = new SparseArray<>();
        privacy.put(8024, false);
        init.put(8475, privacy);
        ValueSet values = SparseValueSet.of(init).valueSetOrNull();
        MediationInitializer initializer = new MediationInitializer();

        // Id 8100 returns true once the named adapter has been applied.
        assertEquals(true, initializer.applyFunction(8100, values, Object.class));
        // The original init array is passed on unchanged under 8424, next to the adapter version
        // under 8009.
        assertSame(init, received.get(8424));
        assertEquals(AdapterVersion.get(), received.get(8009));
        // Any id other than 8100 returns null.
        assertNull(initializer.applyFunction(8101, values, Object.class));

        // no values or an absent class: false; a custom config: the caller gets the exception
        assertEquals(false, initializer.applyFunction(8100, null, Object.class));
        // An unknown class name makes the lookup fail and the call return false.
        init.put(8010, "no.such.Adapter");
        assertEquals(false, initializer.applyFunction(8100, values, Object.class));
        // A CustomConfig under 8099 leads to a ClassCastException that reaches the caller.
        init.put(8099, new CustomConfig());
        try {
            initializer.applyFunction(8100, values, Object.class);
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void adapterFactoryBuildsConfigOfId() {
        // An empty anonymous handler is enough, because createRequest only stores it.
        AdapterHandler handler = new AdapterHandler() {
        };
        AdapterConfig config = AdapterFactory.createRequest(5, handler);
        assertEquals(5, config.requestId.id);
        assertSame(handler, config.handler);
        assertSame(AdapterFactory.slotType, config.slot);
        // The mode and flag are fixed values that do not depend on the id or the handler.
        assertEquals(9, config.mode);
        assertEquals(false, config.flag);
    }
}
