/*
 * Represents a major.minor.patch version whose three components, each from 0 to 255, are packed
 * into one int code at construction. Comparison, equality and hashing all use only that code.
 * Components outside the range make the constructor throw IllegalArgumentException. DEFAULT is
 * 1.6.0, supplied by VersionFactory.
 */
package version;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Version implements Comparable<Version>
{
    private final int major;
    private final int minor;
    private final int patch;
    public static final Companion Companion = new Companion(null);
    public static final Version DEFAULT = VersionFactory.defaultVersion();

    // Packs the three components into one comparable code
    private final int pack(int a, int b, int c)
    {
        // Each component must fit in 8 bits so the fields do not overlap; 1.6.0 packs to 1 << 16 |
        // 6 << 8 = 67072.
        if (a >= 0 && a < 256
                && b >= 0 && b < 256
                && c >= 0 && c < 256)
        {
            return a << 16
                    | b << 8
                    | c;
        } else
        {
            StringBuilder message = new StringBuilder();
            message.append("Version components are out of range: ");
            message.append(a);
            message.append('.');
            message.append(b);
            message.append('.');
            message.append(c);
            throw new IllegalArgumentException(message.toString().toString());
        }
    }

    public int compareTo(Version other)
    {
        // Codes lie between 0 and 16777215, so the subtraction cannot overflow, and its sign
        // orders by major, then minor, then patch.
        return this.code - other.code;
    }

    @Override
    public boolean equals(Object other)
    {

        if (this == other)
        {
            return true;
        }
        else
        {
            Version other2 = other instanceof Version ? (Version) other : null;
            if (other2 == null)
            {
                return false;
            }
            else
            {
                return this.code == other2.code;
            }
        }
    }

    @Override
    public int hashCode()
    {
        return this.code;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.major);
        builder.append('.');
        builder.append(this.minor);
        builder.append('.');
        builder.append(this.patch);
        return builder.toString();
    }

    public Version(int major, int minor, int patch)
    {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // The components are assigned before packing, so a failed range check throws from the
        // constructor and no Version is returned.
        this.code = this.pack(this.major, this.minor, this.patch);
    }

    /**
     * Declared after the constructor but still assigned in it, as Java allows.
     */
    private final int code;

    /**
     * Holds no members; its public constructor takes a DefaultConstructorMarker, which the
     * Companion field passes as null.
     */
    public static final class Companion
    {
        private Companion()
        {
        }

        // synthetic constructor
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
