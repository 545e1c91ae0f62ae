package selvinia.Exceptions;

/**
 * A facility category (CAT I, II, III) for which tolerances cannot be given
 */
public class InvalidCategoryException extends Exception
{
	public InvalidCategoryException(String message)
	{
		// Carries only a message, with no cause.
		super(message);
	}
}
