/*
 * Hands out a new tuple scheme on every getScheme() call, so no scheme instance is shared.
 */
package unnamed;

class ActivateMessageTupleSchemeFactory implements SchemeFactory {

  public ActivateMessageTupleScheme newScheme() {
    return new ActivateMessageTupleScheme();
  }

  @Override
  public IScheme getScheme() {
    return this.newScheme();
  }

}
