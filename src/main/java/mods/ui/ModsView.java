/*
 * What the mods screen must provide: showing an error message or a loaded list of mods.
 */
package mods.ui;

import java.util.List;

import base.BaseView;
import base.ViewContract;

import model.Mod;

public interface ModsView extends BaseView, ViewContract {
    void showError(String str);

    void showMods(List<Mod> list);
}
