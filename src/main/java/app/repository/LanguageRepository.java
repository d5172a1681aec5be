package app.repository;

import com.synotia.service.data.model.Language;

import java.util.List;

import s7.h_2;

/**
 * Supplies the list of Language entries as a stream.
 */
public interface LanguageRepository {

    h_2<List<Language>> getLanguages();
}
