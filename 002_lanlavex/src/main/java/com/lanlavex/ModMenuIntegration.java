/*
 * Gives Mod Menu a factory that opens this mod's ConfigScreen as its settings page.
 */
package com.lanlavex;

import com.lanlavex.gui.ConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
    @Override public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes the screen to return to into ConfigScreen's constructor.
        return ConfigScreen::new;
    }
}
