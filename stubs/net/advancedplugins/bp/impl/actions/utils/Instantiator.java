// Stand-in for BattlePass (partner plugin): gives the quest object to register.
package net.advancedplugins.bp.impl.actions.utils;

import net.advancedplugins.bp.impl.actions.ExternalActionContainer;

public interface Instantiator {

    ExternalActionContainer<?> instantiate();
}
