/*
 * Supplies the 1.6.0 version used as Version.DEFAULT; its constructor is private.
 */
package version;

final class VersionFactory
{
    public static final VersionFactory INSTANCE = new VersionFactory();

    private VersionFactory()
    {
    }

    public static final Version defaultVersion()
    {
        return new Version(1, 6, 0);
    }

}
