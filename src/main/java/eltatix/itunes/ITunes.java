/*
 * Drives one check run: runChecks reads the library export that the Controls name into a Library
 * and hands it to a LibraryCheck. It then runs the word check on the master playlist and compares
 * the library with the music folder. Every result is folded into one flag with &=, which does not
 * short-circuit, so every check still runs and prints its faults after an earlier one has failed.
 * Progress lines appear only when verbose is set; fault lines come from the checks themselves.
 */
package eltatix.itunes;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import eltatix.itunes.controls.Controls;
import eltatix.utils.DirInfo;
import eltatix.utils.Messages;

/**
 * One check run: reads the library that the controls name and runs the checks they ask for.
 */
public class ITunes
{
  private final Controls controls;
  private final boolean verbose;

  public ITunes(Controls controls, boolean verbose)
  {
    this.controls = controls;
    this.verbose = verbose;
  }

  /**
   * Runs every check, even after one fails; faults are printed on the message stream.
   *
   * @return true when every check passes
   * @throws ITunesException when the control file, the library or the music folder cannot be read
   */
  public boolean runChecks()
  {
    File libraryFile = controls.getLibraryFile();
    progress("itunes.run.reading", libraryFile);
    Library library = new Library(libraryFile);
    LibraryCheck check = new LibraryCheck(library, verbose);

    // The master check always runs; getChecks only adds optional checks, and an empty set runs
    // none of them.
    boolean passed = check.masterCheck();
    for (Check listed : controls.getChecks())
    {
      switch (listed)
      {
        case duplicates:
          // Both duplicate checks run under one listed name, and the second runs even when the
          // first fails.
          passed &= check.checkNoDuplicatedTracks();
          passed &= check.checkUniqueAudio();
          break;
        case empty:
          passed &= check.checkPlaylistsNotEmpty();
          break;
        case nonmaster:
          passed &= check.checkOtherTracks(controls.getIgnoredPlaylists(), controls.getExemptPlaylists());
          break;
      }
    }

    // A missing master was already reported by masterCheck, so here the word check is just
    // skipped.
    Playlist master = library.findMasterPlaylist();
    if (master != null)
    {
      progress("itunes.run.words");
      passed &= master.checkTrackWords(controls.getBadWords(), controls.getExemptPhrases());
    }
    passed &= checkMusicFolder(library);
    return passed;
  }

  /**
   * Each file under the music folder is named by a track's location, and each track's file exists.
   */
  private boolean checkMusicFolder(Library library)
  {
    File musicRoot = controls.getMusicRoot();
    progress("itunes.run.folder", musicRoot);
    boolean passed = true;

    // Paths are compared in absolute form on both sides; tracks without a location add nothing
    // here and are not checked for a file.
    Set<String> trackPaths = new HashSet<String>();
    for (Track track : library.getTracks())
    {
      File file = track.getFile();
      if (file == null)
        continue;
      trackPaths.add(file.getAbsolutePath());
      if (!file.exists())
      {
        Messages.stream().println(Resources.getString("itunes.run.missing_file", track, file));
        passed = false;
      }
    }

    try
    {
      // Every file under the root must match some track's path exactly as text, so a difference in
      // case or in how the path is spelled counts as a mismatch.
      for (File file : new DirInfo(musicRoot.getPath()).allFiles())
      {
        if (!trackPaths.contains(file.getAbsolutePath()))
        {
          Messages.stream().println(Resources.getString("itunes.run.not_in_library", file.getAbsolutePath()));
          passed = false;
        }
      }
    }
    catch (IOException e)
    {
      // A folder that cannot be read ends the run with an unchecked exception rather than a false
      // result.
      throw new ITunesException(Resources.getString("itunes.run.unreadable_folder", musicRoot), e);
    }
    return passed;
  }

  private void progress(String key, Object... args)
  {
    if (verbose)
      Messages.stream().println(Resources.getString(key, args));
  }
}
