package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.module.GenericModuleScreen;
import app.ralvoria.SecureMessageStore;
import app.ralvoria.EmptyAlroLiaSessionRepository;

/**
 * Destination for {@code AlroLiaSessionRepository}.
 */
@StabilityInferred(parameters = 0)
public final class AlroLiaSessionRepositoryDestination
    extends GenericModuleScreen<SecureMessageStore> {
  public static final AlroLiaSessionRepositoryDestination INSTANCE =
      new AlroLiaSessionRepositoryDestination();
  public static final String MODULE_NAME;
  public static final String DEFAULT_CLASS_NAME;

  static {
    MODULE_NAME = "nz.co.belretro.droidbanking.contact.alrolia.common.session.AlroLiaSessionRepository";
    // Derived from EmptyAlroLiaSessionRepository.class, so it follows renames of that class.
    // MODULE_NAME is a string literal, so a rename of its target goes unnoticed by the compiler.
    DEFAULT_CLASS_NAME = EmptyAlroLiaSessionRepository.class.getName();
  }

  @Override
  public final String getModuleName() {
    return MODULE_NAME;
  }
}
