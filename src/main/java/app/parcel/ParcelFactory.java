/*
 * Rebuilds parcelled objects for the Android Parcelable machinery, with one instance serving a
 * whole family of classes chosen by the integer type fixed at construction. createFromParcel and
 * newArray switch on that same value, so each type number maps to one class in both methods. Most
 * cases hand the parcel to that class's own CREATOR, while types 12, 19, 24, 25, 26 and 28 build
 * the object here. Any type not listed, such as 27 or a negative value, falls through to Timer in
 * both methods.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and callers cast the result
 * to the class their type number selects.
 */
public final class ParcelFactory implements Parcelable.Creator {
    /**
     * Fixed for the instance's life: 0 to 26 and 28 each choose a listed class, and every other
     * value yields a Timer.
     */
    public final int type;

    public ParcelFactory(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return VorbisComment.CREATOR.createFromParcel(parcel);
            case 1:
                return IcyHeaders.CREATOR.createFromParcel(parcel);
            case 2:
                return IcyInfo.CREATOR.createFromParcel(parcel);
            case 3:
                return ApicFrame.CREATOR.createFromParcel(parcel);
            case 4:
                return BinaryFrame.CREATOR.createFromParcel(parcel);
            case 5:
                return ChapterFrame.CREATOR.createFromParcel(parcel);
            case 6:
                return ChapterTocFrame.CREATOR.createFromParcel(parcel);
            case 7:
                return CommentFrame.CREATOR.createFromParcel(parcel);
            case 8:
                return GeobFrame.CREATOR.createFromParcel(parcel);
            case 9:
                return InternalFrame.CREATOR.createFromParcel(parcel);
            case 10:
                return MlltFrame.CREATOR.createFromParcel(parcel);
            case 11:
                return PrivFrame.CREATOR.createFromParcel(parcel);
            case 12:
                // Type 12 reads two strings and then a string array, in that order, because a
                // Parcel carries no field names and is read strictly in sequence.
                String readString = parcel.readString();
                // Calling getClass() on a null string throws NullPointerException, so a null first
                // string aborts reading. The second string is not checked and may be null.
                readString.getClass();
                String readString2 = parcel.readString();
                String[] createStringArray = parcel.createStringArray();
                // Applies the same null check to the array, which ImmutableList.copyOf then
                // copies; copyOf also throws on a null element.
                createStringArray.getClass();
                ImmutableList values = ImmutableList.copyOf(createStringArray);
                return new TextInformationFrame(readString, readString2, values);
            case 13:
                return UrlLinkFrame.CREATOR.createFromParcel(parcel);
            case 14:
                return MdtaMetadataEntry.CREATOR.createFromParcel(parcel);
            case 15:
                return MotionPhotoMetadata.CREATOR.createFromParcel(parcel);
            case 16:
                return SmtaMetadataEntry.CREATOR.createFromParcel(parcel);
            case 17:
                return PrivateCommand.CREATOR.createFromParcel(parcel);
            case 18:
                return SpliceInsertCommand.CREATOR.createFromParcel(parcel);
            case 19:
                // Type 19 reads nothing from the parcel, so the parcel position is left unchanged.
                return new SpliceNullCommand();
            case 20:
                return SpliceScheduleCommand.CREATOR.createFromParcel(parcel);
            case 21:
                return TimeSignalCommand.CREATOR.createFromParcel(parcel);
            case 22:
                // Type 22 uses the VorbisComment class from the vorbis package, which is a
                // different class from the flac one returned for type 0.
                return com.google.android.exoplayer2.metadata.vorbis.VorbisComment.CREATOR.createFromParcel(parcel);
            case 23:
                return StreamKey.CREATOR.createFromParcel(parcel);
            case 24:
                Bundle bundle = null;
                // validateObjectHeader returns the position where this object's data ends, and
                // fields are read until the parcel position reaches it.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    // Only field id 2 is kept, and it is read as a Bundle; every other field is
                    // skipped using its header. If field 2 never appears, the RemoteMessage gets a
                    // null bundle; if it appears twice, the later one wins.
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    }
                }
                // Checks that reading stopped exactly at the end position computed by
                // validateObjectHeader.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new RemoteMessage(bundle);
            case 25:
                // Types 25, 26 and 28 pass the parcel to the class's own constructor, which does
                // the reading.
                return new Counter(parcel);
            case 26:
                switch (type) {
                    case 26:
                        return new Trace(parcel, false);
                    default:
                        return new Trace(parcel, true);
                }
            case 28:
                return new PerfSession(parcel);
        }
        // Reached for every type without a case, including 27. The two longs are read in order and
        // passed as the Timer's first and second arguments.
        return new Timer(parcel.readLong(), parcel.readLong());
    }

    @Override
    public Object[] newArray(int i) {
        // Array element classes follow the same type mapping as createFromParcel, so an array from
        // this creator can hold what the creator builds.
        switch (type) {
            case 0:
                return new VorbisComment[i];
            case 1:
                return new IcyHeaders[i];
            case 2:
                return new IcyInfo[i];
            case 3:
                return new ApicFrame[i];
            case 4:
                return new BinaryFrame[i];
            case 5:
                return new ChapterFrame[i];
            case 6:
                return new ChapterTocFrame[i];
            case 7:
                return new CommentFrame[i];
            case 8:
                return new GeobFrame[i];
            case 9:
                return new InternalFrame[i];
            case 10:
                return new MlltFrame[i];
            case 11:
                return new PrivFrame[i];
            case 12:
                return new TextInformationFrame[i];
            case 13:
                return new UrlLinkFrame[i];
            case 14:
                return new MdtaMetadataEntry[i];
            case 15:
                return new MotionPhotoMetadata[i];
            case 16:
                return new SmtaMetadataEntry[i];
            case 17:
                return new PrivateCommand[i];
            case 18:
                return new SpliceInsertCommand[i];
            case 19:
                return new SpliceNullCommand[i];
            case 20:
                return new SpliceScheduleCommand[i];
            case 21:
                return new TimeSignalCommand[i];
            case 22:
                return new com.google.android.exoplayer2.metadata.vorbis.VorbisComment[i];
            case 23:
                return new StreamKey[i];
            case 24:
                return new RemoteMessage[i];
            case 25:
                return new Counter[i];
            case 26:
                switch (type) {
                    case 26:
                        return new Trace[i];
                    default:
                        return new Trace[i];
                }
            case 28:
                return new PerfSession[i];
        }
        // As in createFromParcel, any unlisted type gets a Timer array.
        return new Timer[i];
    }
}
