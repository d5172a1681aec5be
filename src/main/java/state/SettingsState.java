package state;

import androidx.databinding.BaseObservable;

import com.synotia.service.data.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages offered in the settings and the selected one.
 */
public class SettingsState extends BaseObservable {

    private final List<Language> languages;

    private int languageIndex;

    public SettingsState(List<Language> languages) {
        this.languages = languages;
    }

    /**
     * Selects the language with the given code; an unknown code selects the first language.
     */
    public void setLanguageCode(String code) {
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equalsIgnoreCase(code)) {
                setLanguageIndex(i);
                return;
            }
        }
        setLanguageIndex(0);
    }

    public List<String> getLanguages() {
        List<String> names = new ArrayList<>();
        for (Language language : languages) {
            names.add(language.getDisplayName());
        }
        return names;
    }

    public int getLanguageIndex() {
        return languageIndex;
    }

    /**
     * Notifies only a change, so the spinner reporting the position it shows selects nothing new.
     */
    public void setLanguageIndex(int languageIndex) {
        if (this.languageIndex != languageIndex) {
            this.languageIndex = languageIndex;
            notifyPropertyChanged(70);
        }
    }

    public Language getSelectedLanguage() {
        return languages.get(languageIndex);
    }
}
