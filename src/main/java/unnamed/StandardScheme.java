package unnamed;

/**
 * Field headers before each value and a stop byte at the end.
 */
public abstract class StandardScheme<T extends TBase> implements IScheme<T> {
}
