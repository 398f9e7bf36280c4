/*
 * Subclasses FileProvider without adding any behavior, inheriting all its file-sharing logic.
 */
package cz.dorlevik.scorecounter.common.provider;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {}
