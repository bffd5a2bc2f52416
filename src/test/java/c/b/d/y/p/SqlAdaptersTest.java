/*
 * Checks Gson type adapters for java.sql Date, Time and Timestamp, each registered through its own
 * FACTORY on one Gson instance. The default locale is forced to US before each test, because the
 * expected texts such as "Jan 2, 2020" and "01:05:00 PM" are locale-formatted. The original locale
 * is restored afterwards, so the other tests are unaffected.
 */
package c.b.d.y.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;

public class SqlAdaptersTest {
    /**
     * Captured when the instance is built, before setUp changes the default.
     */
    private final Locale saved = Locale.getDefault();
    private Gson gson;

    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
        gson = new GsonBuilder().registerTypeAdapterFactory(SqlDateTypeAdapter.FACTORY).registerTypeAdapterFactory(SqlTimeTypeAdapter.FACTORY)
                .registerTypeAdapterFactory(SqlTimestampTypeAdapter.FACTORY).create();
    }

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    /** Dates, times and timestamps go through their own adapters and come back equal. */
    @Test
    public void sqlTypesRoundTrip() throws Exception {
        assertTrue(gson.getAdapter(Date.class) instanceof SqlDateTypeAdapter);
        assertTrue(gson.getAdapter(Time.class) instanceof SqlTimeTypeAdapter);
        assertTrue(gson.getAdapter(Timestamp.class) instanceof SqlTimestampTypeAdapter);
        // The date factory returns null for java.util.Date, so it matches only the SQL type and
        // leaves plain dates to Gson's other adapters.
        assertNull(SqlDateTypeAdapter.FACTORY.create(gson, com.google.gson.reflect.TypeToken.get(java.util.Date.class)));

        Date date = Date.valueOf("2020-01-02");
        assertEquals("\"Jan 2, 2020\"", gson.toJson(date));
        assertEquals(date, gson.fromJson("\"Jan 2, 2020\"", Date.class));

        Time time = Time.valueOf("13:05:00");
        // 13:05:00 is written in the 12-hour form with an AM/PM marker, and that text parses back
        // to an equal Time.
        assertEquals("\"01:05:00 PM\"", gson.toJson(time));
        assertEquals(time, gson.fromJson("\"01:05:00 PM\"", Time.class));

        Timestamp stamp = Timestamp.valueOf("2021-03-04 05:06:07");
        // Only a round trip is checked for timestamps, not a fixed text form.
        assertEquals(stamp, gson.fromJson(gson.toJson(stamp), Timestamp.class));
    }

    /** JSON null reads as null and null writes as null; a malformed date is a JsonSyntaxException. */
    @Test
    public void nullsAndMalformedInput() throws Exception {
        // Each adapter reads the JSON literal null as null and writes a null value as "null".
        for (Class<?> type : new Class<?>[] {Date.class, Time.class, Timestamp.class}) {
            TypeAdapter<?> adapter = gson.getAdapter(type);
            assertNull(adapter.fromJson("null"));
            assertEquals("null", adapter.toJson(null));
        }
        // Strings that do not match the date or time format surface as JsonSyntaxException rather
        // than a parse exception.
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"2020-13-45 nonsense\"", Date.class));
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"25 o'clock\"", Time.class));
    }
}
