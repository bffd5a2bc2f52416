/*
 * Unit tests pin down how Version orders, compares, hashes, prints and range-checks its three
 * components, and how Pair treats nulls in equals and hashCode.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

    /** Major outranks minor outranks patch; equal versions agree in equals and hashCode. */
    @Test
    public void versionsOrderAndCompare() {
        // One major step outweighs the largest minor and patch (255 each), so 1.0.0 ranks above
        // 0.255.255.
        assertTrue(new Version(1, 0, 0).compareTo(new Version(0, 255, 255)) > 0);
        assertTrue(new Version(1, 2, 0).compareTo(new Version(1, 1, 255)) > 0);
        assertTrue(new Version(1, 1, 1).compareTo(new Version(1, 1, 2)) < 0);
        // These checks fix DEFAULT as 1.6.0: it compares equal, is equal, shares its hash and
        // prints as "1.6.0".
        assertEquals(0, new Version(1, 6, 0).compareTo(Version.DEFAULT));

        assertEquals(Version.DEFAULT, new Version(1, 6, 0));
        assertEquals(Version.DEFAULT.hashCode(), new Version(1, 6, 0).hashCode());
        assertNotEquals(Version.DEFAULT, new Version(1, 6, 1));
        assertNotEquals(Version.DEFAULT, "1.6.0");
        assertEquals("1.6.0", Version.DEFAULT.toString());
    }

    /** A component below 0 or above 255 is rejected with a message naming the three values. */
    @Test
    public void outOfRangeComponentsThrow() {
        // Each row puts exactly one component just outside 0..255: 256 at major, -1 at minor, and
        // 256 at patch.
        int[][] bad = {{256, 0, 0}, {0, -1, 0}, {0, 0, 256}};
        for (int[] v : bad) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new Version(v[0], v[1], v[2]));
            assertEquals("Version components are out of range: " + v[0] + "." + v[1] + "." + v[2], e.getMessage());
        }
    }

    /** Pairs compare by both components, nulls included, and hash as 31 * first + second. */
    @Test
    public void pairEqualityWithNulls() {
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        assertEquals(new Pair<>("a", null), new Pair<>("a", null));
        // The same values in swapped positions are not equal, so position matters.
        assertNotEquals(new Pair<>("a", null), new Pair<>(null, "a"));
        assertNotEquals(new Pair<>("a", "b"), new Pair<>("a", "c"));
        assertNotEquals(new Pair<>("a", "b"), "(a, b)");
        // Traced: 31 * 2 + 5 = 67; with both components null the hash is 0, so a null component
        // adds 0.
        assertEquals(67, new Pair<>(2, 5).hashCode());
        assertEquals(0, new Pair<>(null, null).hashCode());
    }
}
