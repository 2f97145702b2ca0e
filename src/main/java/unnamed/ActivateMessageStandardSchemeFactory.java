/*
 * Hands out a new standard scheme on every getScheme() call, so no scheme instance is shared.
 */
package unnamed;

class ActivateMessageStandardSchemeFactory implements SchemeFactory {

  public ActivateMessageStandardScheme newScheme() {
    return new ActivateMessageStandardScheme();
  }

  @Override
  public IScheme getScheme() {
    return this.newScheme();
  }

}
