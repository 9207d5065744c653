/**
 * Returns its int argument unchanged, for any value including zero and negatives.
 */
public final class Identity
{
	public static final int identity(int x)
	{
		return x;
	}
}
