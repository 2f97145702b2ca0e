package unnamed;

/**
 * The values alone, in field order, with no headers.
 */
public abstract class TupleScheme<T extends TBase> implements IScheme<T> {
}
