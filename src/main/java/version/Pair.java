/*
 * Immutable, serializable holder for two values with value-based equality. equals compares both
 * components through Kotlin's null-aware Intrinsics.areEqual, hashCode combines them as 31 * first
 * + second with null counted as 0, and toString prints "(first, second)".
 */
package version;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable
{
    private final A first;
    private final B second;

    public Pair(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    public final A getFirst()
    {
        return this.first;
    }

    public final B getSecond()
    {
        return this.second;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof Pair))
        {
            return false;
        }
        else
        {
            // The raw cast accepts a Pair with any type arguments, so equality depends only on the
            // component values.
            Pair other2 = (Pair) other;
            if (!Intrinsics.areEqual(this.first, other2.first))
            {
                return false;
            }
            else
            {
                return Intrinsics.areEqual(this.second, other2.second);
            }
        }
    }

    public int hashCode()
    {
        A firstValue = this.first;
        int secondHash = 0;
        // For example, Pair(1, 2) hashes to 1 * 31 + 2 = 33.
        int firstHash = firstValue == null ? 0 : firstValue.hashCode();
        B secondValue = this.second;
        if (secondValue != null)
        {
            secondHash = secondValue.hashCode();
        }

        return firstHash * 31 + secondHash;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(this.first);
        builder.append(", ");
        builder.append(this.second);
        builder.append(")");
        return builder.toString();
    }
}
